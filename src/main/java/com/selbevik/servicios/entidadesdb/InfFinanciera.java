package com.selbevik.servicios.entidadesdb;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Esta clase InfFinanciera es la que reune toda la informacion de la tabla InfFinanciera de la
 * base de datos: los valores de cada desprendible de nomina del afiliado.
 *
 */
@Entity
@Table(name = "InfFinanciera")
@Data
public class InfFinanciera {

	//respectivos campos de la base de datos.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "tipoDoc")
	private int tipoDoc;

	@Column(name = "idTercero")
	private String idTercero;

	@Column(name = "pagaduria")
	private String pagaduria;

	@Column(name = "fecDesprendible")
	private Date fecDesprendible;

	@Column(name = "sueldos")
	private int sueldos;

	@Column(name = "descuentosLey")
	private int descuentosLey;

	@Column(name = "prestamosNomina")
	private int prestamosNomina;

	@Column(name = "obliHipotecas")
	private int obliHipotecas;

}
